// Stand-in for the .NET for Android runtime's TypeManager: activates a peer's managed object.
package mono.android;

public class TypeManager {
    public static void Activate(String typeName, String signature, Object instance, Object[] args) {
        // Only logs the activation, unlike the runtime's TypeManager, which hands it to native
        // code to construct the managed object.
        Runtime.calls.add(new Runtime.Call(typeName, ".ctor", signature, instance, args, null));
    }
}
