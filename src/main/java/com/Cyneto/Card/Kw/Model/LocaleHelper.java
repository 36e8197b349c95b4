package com.Cyneto.Card.Kw.Model;

import android.content.Context;
import android.content.res.Configuration;

import io.paperdb.Paper;

import java.util.Locale;

/**
 * Applies the language stored with Paper under "language" to a context. When none is stored yet,
 * "ar" is stored on an Arabic device and "en" elsewhere, so every screen finds a value.
 */
public class LocaleHelper {

    public static Context onAttach(Context context) {
        Paper.init(context);
        String language = Paper.book().read("language");
        if (language == null) {
            language = Locale.getDefault().getLanguage().equals("ar") ? "ar" : "en";
            Paper.book().write("language", language);
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }
}
