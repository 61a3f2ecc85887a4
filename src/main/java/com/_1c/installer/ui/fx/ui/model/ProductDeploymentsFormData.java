package com._1c.installer.ui.fx.ui.model;

import com._1c.installer.logic.session.install.UserConfiguredDeploymentParameters;
import com._1c.packaging.model.shared.ComponentKey;
import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * <p>Модель данных формы развертывания "<b>Настроить развертывание</b>".</p>
 */
public class ProductDeploymentsFormData
{
	/**
	 * Defaults and custom values are kept apart, so switching custom mode off and on again never
	 * loses either set.
	 */
	private final Map<ComponentKey, String> defaultHosts = new HashMap<>();
	private final Map<ComponentKey, Integer> defaultPorts = new HashMap<>();
	private final Map<ComponentKey, String> hosts = new HashMap<>();
	private final Map<ComponentKey, Integer> ports = new HashMap<>();
	private final Set<ComponentKey> isServiceCreationDisabledForComponents = new HashSet<>();
	private final Set<ComponentKey> componentsForWhichInstanceExists = new HashSet<>();
	/**
	 * While false, setHost and setPort are ignored and getHost and getPort return only the
	 * defaults.
	 */
	private boolean useCustomParameters = false;


	public boolean useCustomParameters()
	{
		return useCustomParameters;
	}

	public void setUseCustomParameters(boolean value)
	{
		useCustomParameters = value;
	}

	public void setDefaultHost(ComponentKey componentKey, String defaultHost)
	{
		defaultHosts.put(componentKey, defaultHost);
	}

	public void setDefaultPort(ComponentKey componentKey, int defaultPort)
	{
		defaultPorts.put(componentKey, defaultPort);
	}

	/**
	 * Устанавливает параметры развертывания. Если {@link #useCustomParameters} отключен, то вызов метода ничего не делает, также корректность выставленной
	 * настройки не проверяется.
	 *
	 * @see #isServiceCreationDisabledForComponent(ComponentKey)
	 * @see #getHost(ComponentKey)
	 * @see #getPort(ComponentKey)
	 */
	public void setHost(ComponentKey componentKey, String host)
	{
		if (useCustomParameters)
			hosts.put(componentKey, host);
	}

	/**
	 * Устанавливает параметры развертывания. Если {@link #useCustomParameters} отключен, то вызов метода ничего не делает, также корректность выставленной
	 * настройки не проверяется.
	 *
	 * @see #isServiceCreationDisabledForComponent(ComponentKey)
	 * @see #getHost(ComponentKey)
	 * @see #getPort(ComponentKey)
	 */
	public void setPort(ComponentKey componentKey, int port)
	{
		if (useCustomParameters)
			ports.put(componentKey, port);
	}

	/**
	 * Возвращает информацию по развертыванию.
	 *
	 * @see #isServiceCreationDisabledForComponent(ComponentKey)
	 * @see #setHost(ComponentKey, String)
	 */
	@Nullable
	public String getHost(ComponentKey componentKey)
	{
		// A custom value wins only in custom mode and only when it is non-null; otherwise the
		// default is used, and null is returned if neither is set.
		if (useCustomParameters && hosts.get(componentKey) != null)
			return hosts.get(componentKey);

		return defaultHosts.get(componentKey);
	}

	/**
	 * Возвращает информацию по развертыванию.
	 *
	 * @see #isServiceCreationDisabledForComponent(ComponentKey)
	 * @see #setPort(ComponentKey, int)
	 */
	@Nullable
	public Integer getPort(ComponentKey componentKey)
	{
		if (useCustomParameters && ports.get(componentKey) != null)
			return ports.get(componentKey);

		return defaultPorts.get(componentKey);
	}

	public boolean isServiceCreationDisabledForComponent(ComponentKey componentKey)
	{
		return isServiceCreationDisabledForComponents.contains(componentKey);
	}

	public void setServiceCreationDisabledForComponent(ComponentKey componentKey, boolean disabled)
	{
		if (disabled)
			isServiceCreationDisabledForComponents.add(componentKey);
		else
			isServiceCreationDisabledForComponents.remove(componentKey);
	}

	/**
	 * Устанавливает признак существования экземпляра продукта.
	 *
	 * @param componentKey Ключ компонента для определения экземпляра
	 * @param isInstanceExists Признак существования экземпляра
	 */
	public void setInstanceExistsFor(ComponentKey componentKey, boolean isInstanceExists)
	{
		if (isInstanceExists)
			componentsForWhichInstanceExists.add(componentKey);
		else
			componentsForWhichInstanceExists.remove(componentKey);
	}

	/**
	 * Для указанного компонента проверяет признак существования экземпляра, выставленный ранее функцией {@link #setInstanceExistsFor}
	 *
	 * @param componentKey {@link ComponentKey} для компонента
	 */
	public boolean isInstanceExistsFor(ComponentKey componentKey)
	{
		return componentsForWhichInstanceExists.contains(componentKey);
	}

	/**
	 * <p>Возвращает корректные настройки развертывания.</p>
	 *
	 * <p>Внимание: если хотя бы для одного компонента уже существует экземпляр, то пользовательские хосты и порты не передаются.</p>
	 *
	 * @see #useCustomParameters
	 */
	@Nonnull
	public UserConfiguredDeploymentParameters getUserDeploymentParameters()
	{
		// для какого-то компонента уже существует экземпляр
		boolean dontChangeHostAndPort = !componentsForWhichInstanceExists.isEmpty();
		// One component with an existing instance is enough to drop custom hosts and ports for
		// every component; both custom maps are then empty.
		if (dontChangeHostAndPort)
			// В этом случае хост и порты не меняем
			return new UserConfiguredDeploymentParameters(ImmutableMap.copyOf(defaultHosts), ImmutableMap.copyOf(
					defaultPorts),
					Collections.emptyMap(), Collections.emptyMap(),
					isServiceCreationDisabledForComponents
					);

		// отметку выставили default значения использовать, по этому возвращаем их вместо кастомных значений
		if (!useCustomParameters)
			return new UserConfiguredDeploymentParameters(ImmutableMap.copyOf(defaultHosts), ImmutableMap.copyOf(
					defaultPorts),
					ImmutableMap.copyOf(defaultHosts), ImmutableMap.copyOf(defaultPorts),
					isServiceCreationDisabledForComponents
					);

		Map<ComponentKey, String> customHosts = new HashMap<>(hosts);
		defaultHosts.forEach(customHosts::putIfAbsent);

		Map<ComponentKey, Integer> customPorts = new HashMap<>(ports);
		defaultPorts.forEach(customPorts::putIfAbsent);

		// ImmutableMap.copyOf throws on a null value, so every component needs a default or a
		// non-null custom value.
		return new UserConfiguredDeploymentParameters(ImmutableMap.copyOf(defaultHosts), ImmutableMap.copyOf(
				defaultPorts),
				ImmutableMap.copyOf(customHosts), ImmutableMap.copyOf(customPorts), isServiceCreationDisabledForComponents);
	}

	public void resetCustomProperties()
	{
		// Only the flag is cleared; stored custom hosts and ports stay and take effect again when
		// custom mode is switched back on.
		useCustomParameters = false;
	}

	public void resetForm()
	{
		resetCustomProperties();
		// Default hosts and ports and the instance-existence flags are kept.
		isServiceCreationDisabledForComponents.clear();
	}
}
