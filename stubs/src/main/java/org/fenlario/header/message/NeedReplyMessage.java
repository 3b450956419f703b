// Stand-in for the management server's framework: a message whose sender waits for a reply.
package org.fenlario.header.message;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;

public abstract class NeedReplyMessage extends Message implements AsyncBackup {
    public transient CloudBusCallBack replyTo;
}
