// Stand-in for the management server's messages.
package org.fenlario.header.host;

import org.fenlario.header.vm.HostVmMessage;

public class GetVmConsoleAddressFromHostMsg extends HostVmMessage {
}
