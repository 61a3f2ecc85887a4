/*
 * Keeps, for each product, the user form data entered for Windows or Linux in two maps keyed by
 * ProductKey. createProductUser fills one map or the other according to the runtime type of the
 * defaults it is given. The username lookups and getUserParameters read only one map: the Linux
 * map if it has any entries, otherwise the Windows map. distinct collapses entries sharing a
 * username so each name keeps a single entry.
 */
package com._1c.installer.ui.fx.ui.model;

import com._1c.installer.logic.session.install.IUserParameters;
import com._1c.installer.model.distro.product.IDefaultProductUserInfo;
import com._1c.installer.model.distro.product.LinuxDefaultProductUserInfo;
import com._1c.installer.model.distro.product.WindowsDefaultProductUserInfo;
import com._1c.packaging.model.shared.ProductKey;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Проводит операции над set'ом пользователей разных продуктов.
 */
class ProductUsersFormData
{
	/**
	 * Windows users per product; queries consult this map only while linuxUsers is empty.
	 */
	@VisibleForTesting
	Map<ProductKey, WindowsUserFormData> windowsUsers = new HashMap<>(2);

	/**
	 * Linux users per product; once it holds any entry, the username lookups and getUserParameters
	 * ignore windowsUsers.
	 */
	@VisibleForTesting
	Map<ProductKey, LinuxUserFormData> linuxUsers = new HashMap<>(2);

	@Nonnull
	Optional<WindowsUserFormData> findWindowsUser(ProductKey productKey)
	{
		// A null key fails with IllegalArgumentException; a key with no user gives an empty
		// Optional.
		Preconditions.checkArgument(productKey != null, "productKey must not be null");

		return Optional.ofNullable(windowsUsers.get(productKey));
	}

	@Nonnull
	Optional<LinuxUserFormData> findLinuxUser(ProductKey productKey)
	{
		Preconditions.checkArgument(productKey != null, "productKey must not be null");

		return Optional.ofNullable(linuxUsers.get(productKey));
	}

	/**
	 * Collects the products whose user has exactly this name and is enabled. For example, Windows
	 * entries A with "usr1" enabled and B with "usr1" disabled give {A}, and no match gives an
	 * empty set.
	 */
	@Nonnull
	Set<ProductKey> findEnabledUserInProducts(String username)
	{
		if (linuxUsers.isEmpty())
		{
			return windowsUsers.entrySet().stream()
					.filter(e -> e.getValue().getUsername().equals(username))
					.filter(e -> e.getValue().isEnabled())
					.map(Map.Entry::getKey)
					.collect(Collectors.toSet());
		}
		else
		{
			return linuxUsers.entrySet().stream()
					.filter(e -> e.getValue().getUsername().equals(username))
					.filter(e -> e.getValue().isEnabled())
					.map(Map.Entry::getKey)
					.collect(Collectors.toSet());
		}
	}

	/**
	 * Находит в других продуктах пользователя с указанным именем {@code username}
	 *
	 * @param username Имя пользователя
	 * @param productKey Ключ продукта, который исключается из поиска
	 */
	boolean isInAnotherProduct(String username, ProductKey productKey)
	{
		// True when some enabled user with this name belongs to a different product: {A} with
		// productKey A gives false, {A, B} gives true.
		return findEnabledUserInProducts(username).stream()
				.anyMatch(p -> !p.equals(productKey));
	}

	/**
	 * Returns null when the product has no user in the chosen map or its user is disabled;
	 * otherwise the form data is converted to parameters.
	 */
	@Nullable
	IUserParameters getUserParameters(ProductKey productKey)
	{
		if (linuxUsers.isEmpty())
		{
			return findWindowsUser(productKey)
					.filter(WindowsUserFormData::isEnabled)
					.map(WindowsUserFormData::toUserParameters)
					.orElse(null);
		}
		else
		{
			return findLinuxUser(productKey)
					.filter(LinuxUserFormData::isEnabled)
					.map(LinuxUserFormData::toUserParameters)
					.orElse(null);
		}
	}

	void removeProductUser(ProductKey productKey)
	{
		// The key is removed from both maps because the product may be registered in either one.
		linuxUsers.remove(productKey);
		windowsUsers.remove(productKey);
	}

	/**
	 * Удаляет из map дублирующих пользователей под разными продуктами, таким образом остается только один снимок данных конкретного пользователя с определенным именем.
	 * Дубли считаются пользователи с одинаковым именем пользователя.
	 */
	void distinct()
	{
		// With A, B and C all named "usr1" and A visited first, B and C are marked and removed,
		// then skipped on their own turns, so only A remains. Which entry survives depends on
		// HashMap iteration order.
		if (linuxUsers.isEmpty())
		{
			// Iterates over a copy so that removing from windowsUsers inside the loop does not
			// disturb the iteration.
			Map<ProductKey, WindowsUserFormData> users = new HashMap<>(windowsUsers);
			Set<ProductKey> duplicates = new HashSet<>();
			for (Map.Entry<ProductKey, WindowsUserFormData> user : users.entrySet())
			{
				// An entry already removed as a duplicate must not act as a keeper, or it would
				// remove the entry it duplicated.
				if (duplicates.contains(user.getKey()))
					continue;

				duplicates.addAll(windowsUsers.entrySet().stream()
						.filter(u -> u.getValue().getUsername().equals(user.getValue().getUsername()))
						.filter(u -> !u.getKey().equals(user.getKey()))
						.map(Map.Entry::getKey)
						.collect(Collectors.toSet()));
				// Removes every key collected so far, including keys from earlier passes; removing
				// an absent key again has no effect.
				for (ProductKey productKey : duplicates) {
					windowsUsers.remove(productKey);
				}
			}
		}
		else
		{
			// Same procedure as the Windows branch, applied to linuxUsers.
			Map<ProductKey, LinuxUserFormData> users = new HashMap<>(linuxUsers);
			Set<ProductKey> duplicates = new HashSet<>();
			for (Map.Entry<ProductKey, LinuxUserFormData> user : users.entrySet())
			{
				if (duplicates.contains(user.getKey()))
					continue;

				duplicates.addAll(linuxUsers.entrySet().stream()
						.filter(u -> u.getValue().getUsername().equals(user.getValue().getUsername()))
						.filter(u -> !u.getKey().equals(user.getKey()))
						.map(Map.Entry::getKey)
						.collect(Collectors.toSet()));
				for (ProductKey productKey : duplicates)
				{
					linuxUsers.remove(productKey);
				}
			}
		}
	}

	/**
	 * The concrete type of defaults picks the target map; an existing entry for the same product
	 * is replaced, and exists is handed to the form data constructor.
	 */
	void createProductUser(ProductKey productKey, IDefaultProductUserInfo defaults, boolean exists)
	{
		Preconditions.checkArgument(productKey != null, "productKey must not be null");
		Preconditions.checkArgument(defaults != null, "defaults must not be null");

		if (defaults instanceof WindowsDefaultProductUserInfo)
		{
			WindowsDefaultProductUserInfo windowsDefaultUser = (WindowsDefaultProductUserInfo) defaults;
			WindowsUserFormData windowsUser = new WindowsUserFormData(windowsDefaultUser, exists);
			windowsUsers.put(productKey, windowsUser);
		}
		else if (defaults instanceof LinuxDefaultProductUserInfo)
		{
			LinuxDefaultProductUserInfo linuxDefaultUser = (LinuxDefaultProductUserInfo) defaults;
			LinuxUserFormData linuxUser = new LinuxUserFormData(linuxDefaultUser, exists);
			linuxUsers.put(productKey, linuxUser);
		}
		else
		{
			// Any defaults type other than the Windows or Linux one is rejected.
			throw new IllegalArgumentException("Unsupported IDefaultProductUserInfo type "
					+ defaults.getClass());
		}
	}
}
