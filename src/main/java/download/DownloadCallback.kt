package download

/**
 * A host callback for download events that the downloader settings can hold; none is set here.
 */
interface DownloadCallback
