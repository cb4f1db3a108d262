/*
 * Runs a Callable as a named task and turns a non-empty string result into a LoadResult stored
 * under a fixed key; a null or empty result gives null.
 */
package se.pelnetra.procosmetics;

import java.util.concurrent.Callable;

public class CallableSupplierTask extends NamedTask {

	private final Callable task;
	private static final String RESULT_KEY;

	static {
		char[] chars = "".toCharArray();
		int index = 0;
		// short strings get their first character decoded before the length check
		boolean decode = chars.length <= 1;
		while (true) {
			if (decode) {
				int key;
				switch (index % 7) {
					case 0:
						key = 29;
						break;
					case 1:
						key = 87;
						break;
					case 2:
						key = 22;
						break;
					case 3:
						key = 13;
						break;
					case 4:
						key = 77;
						break;
					case 5:
						key = 61;
						break;
					default:
						key = 40;
						break;
				}
				chars[index] = (char) (chars[index] ^ (106 ^ key));
				index++;
			}
			if (chars.length <= index) {
				break;
			}
			decode = true;
		}
		RESULT_KEY = new String(chars).intern();
	}

	public CallableSupplierTask(String name, Callable task) {
		super(name);

		this.task = task;
	}

	@Override
	protected LoadResult loadValue() {
		try {
			// The result is cast to String, so a callable returning another type throws
			// ClassCastException, which the catch block rethrows.
			String value = (String) task.call();

			if (value != null && !value.isEmpty()) {
				return new ResultBuilder().put(RESULT_KEY, value).build();
			}

			return null;
		} catch (Throwable throwable) {
			// Rethrows the callable's own Throwable, so checked exceptions reach the caller
			// unwrapped.
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * The unchecked cast to T makes the compiler treat any Throwable as unchecked, and the
	 * RuntimeException return type only lets callers write throw.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
