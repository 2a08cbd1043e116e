/*
 * Loader that fetches the page at url on a background thread and collects the anchors inside
 * elements of class "post" as LinkItem title and href pairs. onStartLoading always forces a new
 * fetch, even when an earlier result exists.
 */
package app.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import app.model.LinkItem;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;

public class PostLinksLoader extends AsyncTaskLoader {

    public String url;

    public PostLinksLoader(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    public void onStartLoading() {
        forceLoad();
    }

    @Override
    public Object loadInBackground() {

        Elements elements = null;

        // A failed connection or parse only prints the stack trace. elements stays null, so the
        // loader returns an empty list.
        try {
            Connection connection = Jsoup.connect(url);
            Document root = connection.get();
            // Links inside the elements with the "post" class
            elements = root.getElementsByClass("post").select("a");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<LinkItem> linkItems = new ArrayList<>();

        // attr returns href exactly as written in the page, so relative links stay relative in
        // each LinkItem.
        if (elements!=null)
            for (Element e : elements)
                linkItems.add(new LinkItem(e.text(), e.attr("href")));

        return linkItems;
    }
}
