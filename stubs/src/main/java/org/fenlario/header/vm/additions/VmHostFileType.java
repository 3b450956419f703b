// Stand-in for the management server's records: the kinds of VM files kept on a host.
package org.fenlario.header.vm.additions;

public enum VmHostFileType {
    NvRam,
    TpmState
}
