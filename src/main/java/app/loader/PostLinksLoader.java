package app.loader;

import android.content.Context;

import app.model.LinkItem;

import c.e.f1;

import h.a.h.i_2;

import java.util.ArrayList;

/**
 * Collects every link found inside elements carrying the "post" class.
 */
public class PostLinksLoader extends b.p.b.a_2 {

    public String url;

    public PostLinksLoader(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    public void c() {
        b();
    }

    /**
     * Failures are logged and swallowed; callers always get a list, possibly empty.
     */
    @Override
    public Object e() {

        ArrayList elements = null;

        try {
            h.a.f.c_2 doc = (h.a.f.c_2) f1.a(url);
            h.a.h.g_2 root = doc.a();
            // Called with the same class name that is passed to the selector below.
            f1.d("post");
            // Links inside the elements with the "post" class
            elements = f1.a(new h.a.j.c_2.k("post"), root).a("a");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<LinkItem> linkItems = new ArrayList<>();

        if (elements!=null)
            for (i_2 e : (ArrayList<i_2>) elements)
                linkItems.add(new LinkItem(e.s(), e.a("href")));

        return linkItems;
    }
}
