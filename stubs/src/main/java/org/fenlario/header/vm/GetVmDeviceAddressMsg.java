// Stand-in for the management server's messages.
package org.fenlario.header.vm;

public class GetVmDeviceAddressMsg extends HostVmMessage {
}
