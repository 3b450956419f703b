/*
 * Checks the host information messages against the test server's host1 and its agent: virtualizer
 * and CPU details, port allocation, power status, web SSH, download credentials, shell runs, file
 * checks and volume attach. Each message is built by msg from a class and a JSON-like body and is
 * sent with ask.
 */
package org.fenlario.kvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.fenlario.header.host.AllocateHostPortMsg;
import org.fenlario.header.host.AllocateHostPortReply;
import org.fenlario.header.host.AttachDataVolumeToHostMsg;
import org.fenlario.header.host.CheckFileOnHostMsg;
import org.fenlario.header.host.CheckFileOnHostReply;
import org.fenlario.header.host.CheckHostCapacityMsg;
import org.fenlario.header.host.CheckHostCapacityReply;
import org.fenlario.header.host.CpuFeaturesHistoryVO;
import org.fenlario.header.host.CreateCpuFeaturesHistoryMsg;
import org.fenlario.header.host.GetCpuFunctionXmlOnHostMsg;
import org.fenlario.header.host.GetCpuFunctionXmlOnHostReply;
import org.fenlario.header.host.GetHostPowerStatusMsg;
import org.fenlario.header.host.GetHostPowerStatusReply;
import org.fenlario.header.host.GetHostWebSshUrlMsg;
import org.fenlario.header.host.GetHostWebSshUrlReply;
import org.fenlario.header.host.GetVirtualizerInfoMsg;
import org.fenlario.header.host.GetVirtualizerInfoReply;
import org.fenlario.header.message.MessageReply;
import org.junit.jupiter.api.Test;

class HostInfoTest extends KvmTest {
    /**
     * A body that addresses a message to host1 and carries nothing else.
     */
    static final String HOST = "{hostUuid:host1}";

    @Test
    void virtualizerAndCpu() throws Exception {
        // The VM's qemu version differs from the host's 8.2.0, so the per-VM map must report it
        // separately.
        vm("vm-old-qemu", "{qemuVersion:'6.2.0'}");
        GetVirtualizerInfoReply info = ask(msg(GetVirtualizerInfoMsg.class, HOST));
        assertEquals("8.2.0", info.getVersion());
        assertEquals("6.2.0", info.getVmVersions().get("vm-old-qemu"));
        GetCpuFunctionXmlOnHostReply xml = ask(msg(GetCpuFunctionXmlOnHostMsg.class, HOST));
        // The XML must use host-model mode and list at least one required feature.
        assertTrue(xml.getCpuXml().startsWith("<cpu mode='host-model'>") && xml.getCpuXml().contains("<feature policy='require' name='"));
        CreateCpuFeaturesHistoryMsg history = msg(CreateCpuFeaturesHistoryMsg.class, HOST);
        assertTrue(((MessageReply) ask(history)).isSuccess());
        // The history record is stored under the message's own id.
        CpuFeaturesHistoryVO vo = server.dbf.find(CpuFeaturesHistoryVO.class, history.getId());
        assertEquals("host1", vo.getHostUuid());
        // The first recorded feature must appear in the XML the host reported.
        assertTrue(xml.getCpuXml().contains(vo.getFeatures().get(0)));
        CheckHostCapacityReply capacity = ask(msg(CheckHostCapacityMsg.class, HOST));
        assertEquals(Runtime.getRuntime().availableProcessors(), capacity.getCpuNum());
        assertEquals(capacity.getTotalMemory(), server.host.getTotalMemory());
    }

    @Test
    void portsPowerAndWebSsh() throws Exception {
        AllocateHostPortReply first = ask(msg(AllocateHostPortMsg.class, "{hostUuid:host1,allocateCount:2}"));
        // Two allocations in a row must not hand out a port twice: the second call's single port
        // is checked against the first pair.
        AllocateHostPortReply second = ask(msg(AllocateHostPortMsg.class, "{hostUuid:host1,allocateCount:1}"));
        assertEquals(2, first.getPorts().size());
        assertTrue(!first.getPorts().contains(second.getPorts().get(0)));
        assertEquals("POWER_ON", ((GetHostPowerStatusReply) ask(msg(GetHostPowerStatusMsg.class, HOST))).getPowerStatus());
        GetHostWebSshUrlReply ssh = ask(msg(GetHostWebSshUrlMsg.class, HOST));
        assertTrue(ssh.getUrl().startsWith("ws://127.0.0.1:8888/ssh?token="));
        // A second request must yield a different URL, so the token is not reused.
        assertNotEquals(ssh.getUrl(), ((GetHostWebSshUrlReply) ask(msg(GetHostWebSshUrlMsg.class, HOST))).getUrl());
    }

    @Test
    void credentialShellFilesAndVolumes() throws Exception {
        GetKVMHostDownloadCredentialReply login = ask(msg(GetKVMHostDownloadCredentialMsg.class, HOST));
        assertEquals(System.getProperty("user.name") + "@127.0.0.1:22", login.getUsername() + "@" + login.getHostname() + ":" + login.getSshPort());
        // The script writes one line to stdout and 70000 zero bytes to stderr, then exits with 3.
        KvmRunShellReply shell = ask(msg(KvmRunShellMsg.class, "{hostUuid:host1,script:'echo out; head -c 70000 /dev/zero >&2; exit 3'}"));
        // stdout keeps its newline, stderr arrives at its full length and the exit status comes
        // back as the return code.
        assertEquals("out\n|70000|3", shell.getStdout() + "|" + shell.getStderr().length() + "|" + shell.getReturnCode());
        CheckFileOnHostReply files = ask(msg(CheckFileOnHostMsg.class, "{hostUuid:host1,paths:['/proc/cpuinfo','/no/such/file']}"));
        // Every asked path is in the map, true only when it exists.
        assertEquals(Map.of("/proc/cpuinfo", true, "/no/such/file", false), files.getExistPaths());
        assertTrue(((MessageReply) ask(msg(AttachDataVolumeToHostMsg.class, "{hostUuid:host1,volumeUuid:v1,installPath:'/v1.qcow2',mountPath:'/mnt/v1'}"))).isSuccess());
        // The agent keeps each attach request by volume uuid, and the mount path is read back from
        // it.
        assertEquals("/mnt/v1", server.agent.attachedVolumes.get("v1").get("mountPath").getAsString());
    }
}
