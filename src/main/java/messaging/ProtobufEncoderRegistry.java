/*
 * Builds one protobuf encoder configuration when the class loads, registering an encoder for this
 * class and one for each of two metrics types, and exposes it through a shared static field.
 */
package messaging;

import com.google.firebase.encoders.proto.ProtobufEncoder.Builder;

import metrics.ClientMetrics;
import metrics.GlobalMetrics;
import encoding.ProtobufEncoderConfig;

import java.util.HashMap;

/**
 * Registers the protobuf encoders for this class and its message types.
 */
public abstract class ProtobufEncoderRegistry {
    public static final ProtobufEncoderConfig encoderConfig;

    static {
        Builder b = new Builder();
        b.a(ProtobufEncoderRegistry.class, RegistryEncoder.INSTANCE);
        b.a(ClientMetrics.class, InformationDetailCallback.INSTANCE);
        b.a(GlobalMetrics.class, ActivityCallback.INSTANCE);
        // The builder's two maps are copied into new HashMaps, so later changes to the builder do
        // not reach the stored configuration.
        encoderConfig = new ProtobufEncoderConfig(
                new HashMap<>(b.a),
                new HashMap<>(b.b),
                b.c);
    }
}
