package base;

/**
 * Transfer state kept by a ChronoPanel; it holds no data yet.
 */
class inner {
}
