/*
 * Wraps the adapter Gson would otherwise use for each type, so objects implementing
 * PostProcessable get postProcess called right after they are read. Writing passes through
 * unchanged.
 */
package io.calranex.base.services.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class PostProcessingEnabler implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Skipping this factory when looking up the delegate keeps the wrapper from wrapping
        // itself endlessly.
        final TypeAdapter delegate = gson.getDelegateAdapter(this, type);

        return new TypeAdapter<T>() {

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader reader) throws IOException {
                T result = (T) delegate.read(reader);

                // A null result fails the instanceof test and is returned as null without a call.
                if (result instanceof PostProcessable) {
                    ((PostProcessable) result).postProcess();
                }
                return result;
            }
        };
    }

    public interface PostProcessable {
        void postProcess();
    }
}
