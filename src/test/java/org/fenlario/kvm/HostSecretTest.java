/*
 * Covers per-host secret storage: defining, reading, writing a LUKS secret to a file, deleting,
 * and resolving a vTPM secret. Secrets are looked up by host, VM and purpose, so the same VM and
 * purpose on another host finds nothing.
 */
package org.fenlario.kvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.fenlario.header.host.HostMessage;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.secret.ResolveVtpmLibvirtSecretOnHypervisorMsg;
import org.fenlario.header.secret.ResolveVtpmLibvirtSecretOnHypervisorReply;
import org.fenlario.header.secret.SecretHostDefineMsg;
import org.fenlario.header.secret.SecretHostDeleteMsg;
import org.fenlario.header.secret.SecretHostEnsureLuksSecretFileMsg;
import org.fenlario.header.secret.SecretHostGetMsg;
import org.fenlario.header.secret.SecretHostGetReply;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HostSecretTest extends KvmTest {
    /**
     * Keys of a LUKS secret for vm-luks on host1. Tests build variants from it by string
     * replacement, such as adding secretValue before the closing brace.
     */
    static final String LUKS = "{hostUuid:host1,vmInstanceUuid:vm-luks,purpose:luks}";

    /**
     * Gives only the success flag, for steps whose reply payload is not inspected.
     */
    static boolean ok(Class<? extends HostMessage> type, String json) throws Exception {
        return ((MessageReply) ask(msg(type, json))).isSuccess();
    }

    @Test
    void defineGetLuksFileDelete(@TempDir Path dir) throws Exception {
        // Points the secret file directory at a temporary folder so the file written below can be
        // read back. It must be set before the ensure-file message.
        System.setProperty("kvm.agent.secret.dir", dir.toString());
        assertTrue(ok(SecretHostDefineMsg.class, LUKS.replace("}", ",secretValue:k1}")));
        SecretHostGetReply got = ask(msg(SecretHostGetMsg.class, LUKS));
        assertEquals("k1", got.getSecretValue());
        assertTrue(ok(SecretHostEnsureLuksSecretFileMsg.class, LUKS));
        // The file is named after the secret uuid and contains the plain value k1.
        assertEquals("k1", Files.readString(dir.resolve(got.getSecretUuid())));
        // host2 holds no secret for the same VM and purpose.
        assertFalse(ok(SecretHostGetMsg.class, LUKS.replace("host1", "host2")));
        assertTrue(ok(SecretHostDeleteMsg.class, LUKS));
        assertFalse(ok(SecretHostGetMsg.class, LUKS));
        // After the delete, both reading the secret and writing its file fail.
        assertFalse(ok(SecretHostEnsureLuksSecretFileMsg.class, LUKS));
    }

    @Test
    void defineWithoutValueKeepsSecretAndResolveVtpm() throws Exception {
        String vtpm = "{hostUuid:host1,vmInstanceUuid:vm-res,purpose:vtpm}";
        // The first define has no secretValue. The second define leaves the existing value
        // unchanged, as the compare below shows.
        ok(SecretHostDefineMsg.class, vtpm);
        SecretHostGetReply first = ask(msg(SecretHostGetMsg.class, vtpm));
        ok(SecretHostDefineMsg.class, vtpm);
        SecretHostGetReply again = ask(msg(SecretHostGetMsg.class, vtpm));
        assertEquals(first.getSecretValue(), again.getSecretValue());
        ResolveVtpmLibvirtSecretOnHypervisorReply resolved = ask(msg(ResolveVtpmLibvirtSecretOnHypervisorMsg.class, vtpm));
        assertEquals(first.getSecretUuid(), resolved.getSecretUuid());
        // A VM with no vTPM secret cannot be resolved.
        assertFalse(ok(ResolveVtpmLibvirtSecretOnHypervisorMsg.class, "{hostUuid:host1,vmInstanceUuid:vm-none}"));
    }
}
