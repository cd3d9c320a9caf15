// Stand-in for the provider framework's context node: a named piece of data, a file or a URL,
// whose content is read through openStream().
package sorcer.core.context.node;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ContextNode {

	private final String name;

	private final Object data;

	public ContextNode(String name, Object data) {
		this.name = name;
		this.data = data;
	}

	public InputStream openStream() throws ContextNodeException, IOException {
		if (data instanceof URL) {
			return ((URL) data).openStream();
		}
		if (data instanceof File) {
			return new FileInputStream((File) data);
		}
		throw new ContextNodeException("node " + name + " holds no file or URL: " + data);
	}

	@Override
	public String toString() {
		return name + " = " + data;
	}
}
