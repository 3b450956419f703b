// Stand-in for the management server's records: attribute names of ResourceVO.
package org.fenlario.header.vo;

public class ResourceVO_ {
    public static final String uuid = "uuid";
}
