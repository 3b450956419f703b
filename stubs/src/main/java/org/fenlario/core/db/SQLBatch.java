// Stand-in for the management server's database: a batch of statements over the in-memory
// records; its database is injected by Spring's configurer aspect.
package org.fenlario.core.db;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import org.fenlario.header.vo.ResourceVO;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

@Configurable
public abstract class SQLBatch {
    @Autowired
    protected DatabaseFacade dbf;

    protected abstract void scripts();

    public void execute() {
        scripts();
    }

    protected <T extends ResourceVO> Sql<T> sql(Class<T> type) {
        return new Sql<>(type);
    }

    static Object attribute(Object vo, String name) {
        for (Class<?> c = vo.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(vo);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        throw new IllegalArgumentException(name);
    }

    protected class Sql<T extends ResourceVO> {
        private final Class<T> type;
        private final List<Predicate<T>> conditions = new ArrayList<>();

        Sql(Class<T> type) {
            this.type = type;
        }

        public Sql<T> eq(String name, Object value) {
            conditions.add(vo -> Objects.equals(attribute(vo, name), value));
            return this;
        }

        public void delete() {
            dbf.list(type).stream().filter(vo -> conditions.stream().allMatch(c -> c.test(vo))).forEach(dbf::remove);
        }
    }
}
