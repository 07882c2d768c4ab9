/*
 * Stateless singleton that implements SvgParseFunction by passing each source to
 * app.svg.parser.parseSvg.
 */
package app.svg

import coil3.svg.Svg
import okio.BufferedSource

object SvgParseFunctionImpl : SvgParseFunction {
    override fun parseSvg(source: BufferedSource): Svg {
        return app.svg.parser.parseSvg(source)
    }
}
