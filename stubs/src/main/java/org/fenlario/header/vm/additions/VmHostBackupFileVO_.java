// Stand-in for the management server's records: attribute names of VmHostBackupFileVO.
package org.fenlario.header.vm.additions;

import org.fenlario.header.vo.ResourceVO_;

public class VmHostBackupFileVO_ extends ResourceVO_ {
    public static final String resourceUuid = "resourceUuid";
    public static final String type = "type";
}
