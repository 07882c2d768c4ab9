/*
 * Recognises an AVIF-style stream from its leading bytes and otherwise hands all extractor work to
 * one inner object built with the "image/avif" type. b passes over the first four bytes, then
 * reads two four-byte values and accepts the input only when both equal the expected constants.
 * seek, g and k forward unchanged to field b, and release does nothing.
 */
package E2;

import B2.F_2;
import B2.I_2;
import B2.i_2;
import B2.p_2;
import B2.q_2;
import B2.r_2;

import d2.u_2;

import java.io.IOException;

public final class a_2 implements p_2 {
    public final I_2 b = new I_2(-1, -1, "image/avif");
    public final u_2 a = new u_2(4);

    @Override // B2.p_2
    public final void release() {
    }

    @Override // B2.p_2
    public final boolean b(q_2 input) throws IOException {
        i_2 peekInput = (i_2) input;
        // Skip the box size, then expect an 'ftyp' box type followed by the 'avif' brand.
        peekInput.h(4, false);
        // One buffer field is refilled for each read, so consecutive calls to b overwrite the same
        // bytes.
        u_2 buffer = this.a;
        buffer.C(4);
        peekInput.a(buffer.a, 0, 4, false);
        // A mismatch on the first value returns false without reading the second.
        if (buffer.v() == 1718909296) {
            buffer.C(4);
            peekInput.a(buffer.a, 0, 4, false);
            if (buffer.v() == 1635150182) {
                return true;
            }
        }
        return false;
    }

    @Override // B2.p_2
    public final void seek(long position, long timeUs) {
        this.b.seek(position, timeUs);
    }

    @Override // B2.p_2
    public final void g(r_2 output) {
        this.b.g(output);
    }

    @Override // B2.p_2
    public final int k(q_2 input, F_2 positionHolder) throws IOException {
        return this.b.k(input, positionHolder);
    }
}
