package org.fenlario.kvm.tpm;

/** A vTPM migration's hosts, and the source host's secret that the destination defines alike. */
class VtpmMigratePreAgentContext {
    final String vmInstanceUuid;
    final String srcHostUuid;
    final String dstHostUuid;
    String sourceSecretUuid;
    String secretValue;

    VtpmMigratePreAgentContext(String vmInstanceUuid, String srcHostUuid, String dstHostUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
        this.srcHostUuid = srcHostUuid;
        this.dstHostUuid = dstHostUuid;
    }

    void setSourceSecretUuid(String sourceSecretUuid) {
        this.sourceSecretUuid = sourceSecretUuid;
    }
}
