// Stand-in for the management server's messages.
package org.fenlario.header.host;

public class GetHostWebSshUrlMsg extends HostMessage {
}
