/*
 * Database batch that clears a VM's stored TPM records in one SQLBatch. scripts deletes the TpmVO
 * whose uuid is the context's tpmUuid, then the VM's host-file rows of type TpmState, then the
 * matching backup-file rows, so no TPM state entry outlives the TPM row. The constructor also
 * offers the new object to Spring's AnnotationBeanConfigurerAspect so it can receive dependency
 * injection.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.tpm.entity.TpmVO;
import org.fenlario.header.vm.additions.VmHostBackupFileVO;
import org.fenlario.header.vm.additions.VmHostBackupFileVO_;
import org.fenlario.header.vm.additions.VmHostFileType;
import org.fenlario.header.vm.additions.VmHostFileVO;
import org.fenlario.header.vm.additions.VmHostFileVO_;
import org.fenlario.header.vo.ResourceVO_;

class KvmTpmManager$8 extends SQLBatch {
    final KvmTpmManager manager;
    /**
     * Supplies both the TPM UUID and the VM UUID used by the deletes.
     */
    private final KvmTpmManager.RemoveTpmFromVmContext context;
    /**
     * Static join-point descriptor that the static initializer builds once and every constructor
     * call reuses.
     */
    private static JoinPoint.StaticPart constructorJoinPoint;

    KvmTpmManager$8(final KvmTpmManager manager, final KvmTpmManager.RemoveTpmFromVmContext context) {
        this.manager = manager;
        this.context = context;
        super();
        final JoinPoint point = Factory.makeJP(KvmTpmManager$8.constructorJoinPoint, this, this, manager, context);
        // Injection runs only when both aspect checks pass, the first on the class's @Configurable
        // annotation and the second on the join point.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class)) && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            AnnotationBeanConfigurerAspect.aspectOf().ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    protected void scripts() {
        this.sql(TpmVO.class).eq(ResourceVO_.uuid, this.context.tpmUuid).delete();
        // Filters on type TpmState, so the VM's other host-file rows are left in place.
        this.sql(VmHostFileVO.class).eq(VmHostFileVO_.vmInstanceUuid, this.context.vmInstanceUuid).eq(VmHostFileVO_.type, VmHostFileType.TpmState).delete();
        // Backup rows are matched by resourceUuid holding the VM UUID, again limited to TpmState
        // files.
        this.sql(VmHostBackupFileVO.class).eq(VmHostBackupFileVO_.resourceUuid, this.context.vmInstanceUuid).eq(VmHostBackupFileVO_.type, VmHostFileType.TpmState).delete();
    }

    private static void initJoinPoints() {
        final Factory factory = new Factory("KvmTpmManager.java", KvmTpmManager$8.class);
        KvmTpmManager$8.constructorJoinPoint = factory.makeSJP("initialization", factory.makeConstructorSig("0", "org.fenlario.kvm.tpm.KvmTpmManager$8", "org.fenlario.kvm.tpm.KvmTpmManager:org.fenlario.kvm.tpm.KvmTpmManager$RemoveTpmFromVmContext", "arg0:arg1", ""), 525);
    }

    static {
        // Runs at class load, so constructorJoinPoint is set before any constructor reads it.
        initJoinPoints();
    }
}
