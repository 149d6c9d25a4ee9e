package standin;

/**
 * The stand-in backend's endpoints, as API.java declares them; each answer is computed from the
 * seed data and from what the app sends.
 */
class Routes {

    static void register(StandInBackend backend) {
    }
}
