// Stand-in for the management server's database: records kept in memory by type and uuid.
package org.fenlario.core.db;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.fenlario.header.vo.ResourceVO;

public class DatabaseFacade {
    private final Map<Class<?>, Map<String, ResourceVO>> tables = new ConcurrentHashMap<>();

    private Map<String, ResourceVO> table(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new ConcurrentHashMap<>());
    }

    public <T extends ResourceVO> T persist(T vo) {
        table(vo.getClass()).put(vo.getUuid(), vo);
        return vo;
    }

    public <T> T find(Class<T> type, String uuid) {
        return uuid == null ? null : type.cast(table(type).get(uuid));
    }

    public boolean isExist(String uuid, Class<?> type) {
        return find(type, uuid) != null;
    }

    public void remove(ResourceVO vo) {
        table(vo.getClass()).remove(vo.getUuid());
    }

    public <T> List<T> list(Class<T> type) {
        return new ArrayList<>((Collection<T>) table(type).values());
    }
}
