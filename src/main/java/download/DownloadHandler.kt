package download

/**
 * A host handler for downloads that the downloader settings can hold; none is set here.
 */
interface DownloadHandler
