/* Stand-in for the platform's metadata cache: the entity types of the forms that the host has read. */
package kd.bos.entity;

import java.util.HashMap;
import java.util.Map;

public class EntityMetadataCache {
    private static final Map<String, MainEntityType> TYPES = new HashMap<>();

    public static void put(MainEntityType type) {
        TYPES.put(type.getName(), type);
    }

    public static MainEntityType getDataEntityType(String entityId) {
        return TYPES.get(entityId);
    }
}
