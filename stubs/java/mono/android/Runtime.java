// Stand-in for the .NET for Android runtime: binds each peer's __md_methods entries to its natives
// and plays the managed side, which calls the Java base as a managed override would and records
// every activation and call in calls.
package mono.android;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Runtime {
    /** A managed activation (method ".ctor", signature its parameter type list) or call. */
    public record Call(String type, String method, String signature, Object peer, Object[] args, Object result) {
    }

    public static final List<Call> calls = new CopyOnWriteArrayList<>();
    /** The managed type of each bound "class.name(descriptor)". */
    private static final Map<String, String> bound = new ConcurrentHashMap<>();

    /**
     * The runtime hands these entries to JNI so the natives run managed code; this stub only
     * checks that each name is declared on peer itself with that exact descriptor, records the
     * managed type in bound, and throws NoSuchMethodError on the first mismatch.
     */
    public static void register(String managedType, Class<?> peer, String methods) {
        for (String entry : methods.split("\n")) {
            String[] parts = entry.split(":");
            Method method = find(peer, parts[0], null);
            if (method == null || method.getDeclaringClass() != peer || !descriptor(method).equals(parts[1])) {
                throw new NoSuchMethodError(peer.getName() + "." + parts[0] + parts[1]);
            }
            bound.put(peer.getName() + "." + parts[0] + parts[1], managedType);
        }
    }

    /** Runs the managed handler bound to the peer's native method of that name. */
    public static Object invoke(Object peer, String name, Object... args) throws Throwable {
        Method method = find(peer.getClass(), name, null);
        Class<?> declaring = method.getDeclaringClass();
        String type = bound.get(declaring.getName() + "." + name + descriptor(method));
        if (type == null) {
            throw new UnsatisfiedLinkError(declaring.getName() + "." + name);
        }
        Object result = null;
        Method base = find(declaring.getSuperclass(), name.substring(2), method.getParameterTypes());
        if (base != null && !Modifier.isAbstract(base.getModifiers())) {
            result = MethodHandles.privateLookupIn(declaring, MethodHandles.lookup())
                    .findSpecial(base.getDeclaringClass(), base.getName(),
                            MethodType.methodType(base.getReturnType(), base.getParameterTypes()), declaring)
                    .bindTo(peer).invokeWithArguments(args);
        }
        calls.add(new Call(type, name, descriptor(method), peer, args, result));
        return result;
    }

    /** Looks up the hierarchy by name, and by parameters unless they are null. */
    private static Method find(Class<?> type, String name, Class<?>[] params) {
        for (; type != null; type = type.getSuperclass()) {
            for (Method m : type.getDeclaredMethods()) {
                if (m.getName().equals(name) && (params == null || Arrays.equals(m.getParameterTypes(), params))) {
                    return m;
                }
            }
        }
        return null;
    }

    private static String descriptor(Method m) {
        return MethodType.methodType(m.getReturnType(), m.getParameterTypes()).toMethodDescriptorString();
    }
}
