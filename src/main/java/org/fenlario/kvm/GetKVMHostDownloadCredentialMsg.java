package org.fenlario.kvm;

import org.fenlario.header.host.HostMessage;

/**
 * Asks a host for the login with which files are downloaded from it.
 */
public class GetKVMHostDownloadCredentialMsg extends HostMessage {
}
