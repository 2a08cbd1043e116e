package app.loader;

import android.content.Context;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Produces the HTML of the page's table elements for DetailActivity to render.
 */
public class TableLoader extends androidx.loader.content.AsyncTaskLoader {
    public String url;

    public TableLoader(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    public void onStartLoading() {
        forceLoad();
    }

    /**
     * Returns null on any exception, which DetailActivity treats as "nothing to show".
     */
    @Override
    public Object loadInBackground() {

        String tableString = null;

        try {

            org.jsoup.Connection connection = Jsoup.connect(url);

            org.jsoup.nodes.Document root = connection.get();

            org.jsoup.select.Elements elements = root.getElementsByTag("table");

            // Overwrites the width attribute on every matched element before serialising.
            for (Element table : elements)
                table.attr("width","100%px");

            // The whole matched set is serialised into one HTML string.
            tableString = elements.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return tableString;
    }
}
