/*
 * Joins Opti with java.rmi.Remote, making Opti's methods callable over RMI.
 */
package engineering.core.optimization;

import java.rmi.Remote;

import sorcer.core.context.model.opti.Opti;

public interface RemoteOptimization extends Opti, Remote {
}
