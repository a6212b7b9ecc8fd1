package com.solmelio.gansu.core.utils;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.solmelio.gansu.dao.presenter.ActivityPresenter;

/**
 * Finds the presenter a screen declares as its type argument.
 */
public class ReflectUtils {

    private ReflectUtils() {
    }

    /**
     * Returns the {@code (Context, view)} constructor of the presenter type that {@code viewClass}
     * or one of its superclasses gives as type argument, where the view parameter accepts
     * {@code viewClass}; null when there is none.
     */
    public static Constructor reflectConstructor(Class<?> viewClass) {
        // Walks up from viewClass; the nearest class's type arguments win, in declaration order.
        for (Class<?> type = viewClass; type != null && type != Object.class; type = type.getSuperclass()) {
            Type superType = type.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                // Only plain classes count: a type variable such as P in a generic base is
                // skipped, so some class in the chain must name the concrete presenter.
                if (!(argument instanceof Class)
                        || !ActivityPresenter.class.isAssignableFrom((Class<?>) argument)) {
                    continue;
                }
                for (Constructor<?> constructor : ((Class<?>) argument).getConstructors()) {
                    Class<?>[] parameters = constructor.getParameterTypes();
                    // The first parameter must accept a Context itself, so a constructor taking
                    // Activity is skipped; only public constructors are searched.
                    if (parameters.length == 2 && parameters[0].isAssignableFrom(Context.class)
                            && parameters[1].isAssignableFrom(viewClass)) {
                        return constructor;
                    }
                }
            }
        }
        return null;
    }
}
