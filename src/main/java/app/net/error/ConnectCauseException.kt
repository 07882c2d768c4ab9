/*
 * ConnectException that also exposes a given cause through its cause property.
 */
package app.net.error

import java.net.ConnectException

class ConnectCauseException(message: String, override val cause: Throwable?) :
    ConnectException(message)
