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

            org.jsoup.Connection doc = (org.jsoup.Connection) Jsoup.connect(url);

            org.jsoup.nodes.Document root = doc.get();

            org.jsoup.helper.Validate.notEmpty("table");
            String tagName = org.jsoup.internal.Normalizer.normalize("table");

            org.jsoup.select.Elements elements = org.jsoup.select.Collector.collect(new org.jsoup.select.Evaluator.Tag(tagName), root);

            // Overwrites the width attribute on every matched element before serialising.
            for (Element i : elements)
                i.attr("width","100%px");

            // The whole matched set is serialised into one HTML string.
            tableString = elements.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return tableString;
    }
}
