// Stand-in for the provider framework's variable; this project calls none of its members.
package sorcer.vfe;

public class Var {
}
