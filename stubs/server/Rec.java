// Part of the small replacement of the app's backend: read access to one record of its data (a
// message of the StubData schema), by field name.
package server;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;

import java.util.ArrayList;
import java.util.List;

final class Rec {

    private final DynamicMessage message;

    Rec(DynamicMessage message) {
        this.message = message;
    }

    private Descriptors.FieldDescriptor field(String name) {
        Descriptors.FieldDescriptor f = message.getDescriptorForType().findFieldByName(name);
        if (f == null) {
            throw new IllegalArgumentException(message.getDescriptorForType().getName() + " has no " + name);
        }
        return f;
    }

    String str(String name) {
        return (String) message.getField(field(name));
    }

    long i64(String name) {
        return ((Number) message.getField(field(name))).longValue();
    }

    int i32(String name) {
        return ((Number) message.getField(field(name))).intValue();
    }

    float f32(String name) {
        return ((Number) message.getField(field(name))).floatValue();
    }

    boolean bool(String name) {
        return (Boolean) message.getField(field(name));
    }

    boolean has(String name) {
        return message.hasField(field(name));
    }

    Rec rec(String name) {
        return new Rec((DynamicMessage) message.getField(field(name)));
    }

    List<Rec> recs(String name) {
        List<Rec> list = new ArrayList<>();
        for (Object o : (List<?>) message.getField(field(name))) {
            list.add(new Rec((DynamicMessage) o));
        }
        return list;
    }

    List<String> strs(String name) {
        List<String> list = new ArrayList<>();
        for (Object o : (List<?>) message.getField(field(name))) {
            list.add((String) o);
        }
        return list;
    }

    List<Long> longs(String name) {
        List<Long> list = new ArrayList<>();
        for (Object o : (List<?>) message.getField(field(name))) {
            list.add(((Number) o).longValue());
        }
        return list;
    }
}
