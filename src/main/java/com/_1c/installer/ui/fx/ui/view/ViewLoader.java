package com._1c.installer.ui.fx.ui.view;

import com._1c.installer.ui.fx.mvp.IView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;

/**
 * Loads a view from the FXML named after its class and beside it. The view class is the FXML's
 * controller, and the FXML's {@code %key} texts are the {@link IMessagesList} methods of that name.
 */
public final class ViewLoader
{
	private static final ResourceBundle MESSAGES = new ResourceBundle()
	{
		@Override
		protected Object handleGetObject(String key)
		{
			try
			{
				return IMessagesList.class.getMethod(key).invoke(IMessagesList.Messages);
			}
			catch (NoSuchMethodException e)
			{
				return null;
			}
			catch (IllegalAccessException | InvocationTargetException e)
			{
				throw new IllegalStateException("Cannot read text " + key, e);
			}
		}

		@Override
		public Enumeration<String> getKeys()
		{
			return Collections.enumeration(Arrays.stream(IMessagesList.class.getMethods())
					.filter(m -> m.getParameterCount() == 0)
					.map(m -> m.getName())
					.toList());
		}
	};

	private ViewLoader()
	{
	}

	public static <T extends IView> T load(Class<T> viewClass)
	{
		FXMLLoader loader = new FXMLLoader(viewClass.getResource(viewClass.getSimpleName() + ".fxml"), MESSAGES);
		try
		{
			loader.load();
		}
		catch (IOException e)
		{
			throw new UncheckedIOException("Cannot load the view " + viewClass.getName(), e);
		}
		return viewClass.cast(loader.getController());
	}
}
