package app.moshi

import android.net.Uri
import ay.f_2
import ay.i_2
import ay.p_2
import java.lang.reflect.Type

class UriAdapter : f_2<Uri>() {
    override fun a(reader: i_2): Uri? {
        // The NULL check comes first, so nextString is only called on a non-null token, and any
        // non-null value is parsed as a Uri.
        return if (reader.n() == i_2.b_2.NULL) {
            reader.l<Uri>()
        } else {
            Uri.parse(reader.nextString())
        }
    }

    companion object {
        @JvmField
        val FACTORY: f_2.a_2 = f_2.a_2 { type: Type, annotations: Set<*>, moshi: p_2 ->
            create(type, annotations, moshi)
        }

        @JvmStatic
        fun create(type: Type, annotations: Set<*>, moshi: p_2): f_2<*>? {
            // Only the exact Uri class matches. Other types, including subclasses, get null.
            return if (type == Uri::class.java) UriAdapter() else null
        }

        fun getFactory(): f_2.a_2 {
            return FACTORY
        }
    }
}
