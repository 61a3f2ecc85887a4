package com.e1c.g5.i18n;

import java.lang.reflect.Proxy;
import java.text.MessageFormat;

/**
 * Stand-in for the vendor's i18n library: implements a {@link Localizable} interface whose methods
 * answer their {@link DefaultString}, formatted with the call's arguments. There are no
 * translations.
 */
public final class LocalizableFactory {
	private LocalizableFactory() {
	}

	public static <T> T create(Class<T> type) {
		Object proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (self, method, args) -> {
			DefaultString text = method.getAnnotation(DefaultString.class);
			if (text != null) {
				return args == null ? text.value() : MessageFormat.format(text.value(), args);
			}
			switch (method.getName()) {
			case "equals":
				return self == args[0];
			case "hashCode":
				return System.identityHashCode(self);
			case "toString":
				return type.getName();
			default:
				throw new UnsupportedOperationException(method + " has no @DefaultString");
			}
		});
		return type.cast(proxy);
	}
}
