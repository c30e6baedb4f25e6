// Stand-in for the .NET for Android runtime's IGCUserPeer: the GC bridge that every Java peer implements.
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
