/*
 * Singleton customizer that adds the VertxJson serializers and deserializers for Vert.x JSON
 * objects and arrays to each JsonbConfig it is given.
 */
package io.quarkus.jsonb.customizer;

import io.quarkus.jsonb.JsonbConfigCustomizer;
import io.quarkus.resteasy.jsonb.vertx.VertxJson;

import javax.inject.Singleton;
import javax.json.bind.JsonbConfig;
import javax.json.bind.serializer.JsonbDeserializer;
import javax.json.bind.serializer.JsonbSerializer;

@Singleton
public class RegisterSerializersAndDeserializersCustomizer implements JsonbConfigCustomizer {

    @Override
    public void customize(JsonbConfig config) {
        // The raw casts let these instances pass to the generic varargs methods without matching
        // type arguments.
        config.withSerializers((JsonbSerializer) new VertxJson.JsonObjectSerializer(), (JsonbSerializer) new VertxJson.JsonArraySerializer());
        config.withDeserializers((JsonbDeserializer) new VertxJson.JsonArrayDeserializer(), (JsonbDeserializer) new VertxJson.JsonObjectDeserializer());
    }
}
