/*
 * Singleton b callback that UpgradeProActivity passes to client.a; it only rejects a null g_2
 * result and otherwise does nothing.
 */
package com.tordevik.esportlogo.activity;

import h.a.a.a.b;
import h.a.a.a.g_2;

import kotlin.jvm.internal.Intrinsics;

public final class AcknowledgeListener implements b {
    public static final AcknowledgeListener INSTANCE = new AcknowledgeListener();

    @Override
    public final void a(g_2 result) {
        Intrinsics.checkNotNullParameter(result, "it");
    }
}
