/*
 * Reply to CloneVmHostFileMsg, adding no fields to MessageReply.
 */
package org.fenlario.kvm.vmfiles.message;

import org.fenlario.header.message.MessageReply;

public class CloneVmHostFileReply extends MessageReply {
}
