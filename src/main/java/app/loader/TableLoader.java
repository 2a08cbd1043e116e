/*
 * Loader that fetches the page at url and returns every table element in it, serialised into one
 * HTML string. Each table's width attribute is overwritten first. The result is null when fetching
 * fails, and DetailActivity treats that as a failed load.
 */
package app.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TableLoader extends AsyncTaskLoader {
    public String url;

    public TableLoader(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    public void onStartLoading() {
        forceLoad();
    }

    @Override
    public Object loadInBackground() {

        String tableString = null;

        try {

            Connection connection = Jsoup.connect(url);

            Document root = connection.get();

            // If the page has no tables, elements is empty and toString yields an empty string.
            // DetailActivity handles that the same way as null.
            Elements elements = root.getElementsByTag("table");

            // Replaces any width the page gave each table with the literal shown, before the
            // tables are serialised.
            for (Element table : elements)
                table.attr("width","100%px");

            tableString = elements.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return tableString;
    }
}
