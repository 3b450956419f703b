// Stand-in for the management server's records: attribute names of VmHostFileVO.
package org.fenlario.header.vm.additions;

import org.fenlario.header.vo.ResourceVO_;

public class VmHostFileVO_ extends ResourceVO_ {
    public static final String vmInstanceUuid = "vmInstanceUuid";
    public static final String hostUuid = "hostUuid";
    public static final String type = "type";
}
