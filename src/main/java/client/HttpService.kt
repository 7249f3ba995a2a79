package client

/**
 * The HTTP service of the network layer. ConnectionManager loads and keeps its implementation in
 * the service locator when AppNetConfig enables it; implementations are found through the
 * registry (META-INF/services).
 */
interface HttpService
