// Stand-in for the provider framework's optimization contract; this project calls none of its
// members.
package sorcer.core.context.model.opti;

public interface Opti {
}
