package app.json;

import app.api.model.Links;

import com.google.gson.JsonParseException;

import ex.f_2;
import ex.j_2;
import ex.k_2;
import ex.l_2;
import ex.n_2;

import java.lang.reflect.Type;

/**
 * Reads Links as a whole, then adds each member whose name starts with "terminus:" as a terminus
 * link.
 */
public class LinksDeserializer implements k_2<Links> {


    @Override
    public Links deserialize(l_2 jsonObject, Type typeOfT, j_2 context) throws JsonParseException {
        f_2 gson = new f_2();
        Links links = gson.g(jsonObject, Links.class);

        if (jsonObject.t()) {
            n_2 mem = jsonObject.g();
            for (String name : mem.O()) {
                // The prefix match ignores case, but the name is passed on in its original case.
                if (name.toLowerCase().startsWith("terminus:")) {
                    // Each matching member must be an n_2 with an "href" member, or the cast or
                    // the lookup fails.
                    String href = ((n_2) mem.D(name)).D("href").j();
                    links.addTerminusLink(name, href);
                }
            }
        }

        return links;
    }

}
