// Stand-in for the management server's framework: a message from the API, answered by an event.
package org.fenlario.header.message;

public abstract class APIMessage extends NeedReplyMessage {
}
