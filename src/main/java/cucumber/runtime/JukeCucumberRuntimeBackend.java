/*
 * Implements Cucumber's Backend by forwarding each method to a function in the Clojure namespace
 * fundingcircle.jukebox.backend.cucumber whose name is the method name prefixed with a dash. The
 * static block loads that namespace when the class initializes, so those functions are defined
 * before any call arrives. Each method reads its Var at call time and passes this plus its
 * arguments. If the Var is unbound, equals, toString, hashCode and clone fall back to Object's
 * behavior, while the constructor, main and the four Backend methods throw
 * UnsupportedOperationException.
 */
package cucumber.runtime;

/**
 * Cucumber backend whose methods delegate to the functions of the
 * fundingcircle.jukebox.backend.cucumber namespace.
 */
@SuppressWarnings("unchecked")
public class JukeCucumberRuntimeBackend implements Backend {

    /**
     * Vars are resolved once, but each call reads the current binding, so redefining a function in
     * the namespace changes behavior without reloading this class.
     */
    private static final clojure.lang.Var init__var = clojure.lang.Var.internPrivate("fundingcircle.jukebox.backend.cucumber", "-init");
    private static final clojure.lang.Var main__var = clojure.lang.Var.internPrivate("fundingcircle.jukebox.backend.cucumber", "-main");
    private static final clojure.lang.Var equals__var = clojure.lang.Var.internPrivate("fundingcircle.jukebox.backend.cucumber", "-equals");
    private static final clojure.lang.Var toString__var = clojure.lang.Var.internPrivate("fundingcircle.jukebox.backend.cucumber", "-toString");
    private static final clojure.lang.Var hashCode__var = clojure.lang.Var.internPrivate("fundingcircle.jukebox.backend.cucumber", "-hashCode");
    private static final clojure.lang.Var clone__var = clojure.lang.Var.internPrivate("fundingcircle.jukebox.backend.cucumber", "-clone");
    private static final clojure.lang.Var loadGlue__var = clojure.lang.Var.internPrivate("fundingcircle.jukebox.backend.cucumber", "-loadGlue");
    private static final clojure.lang.Var buildWorld__var = clojure.lang.Var.internPrivate("fundingcircle.jukebox.backend.cucumber", "-buildWorld");
    private static final clojure.lang.Var disposeWorld__var = clojure.lang.Var.internPrivate("fundingcircle.jukebox.backend.cucumber", "-disposeWorld");
    private static final clojure.lang.Var getSnippet__var = clojure.lang.Var.internPrivate("fundingcircle.jukebox.backend.cucumber", "-getSnippet");

    static {
        // Loads the namespace with this class's loader; any failure is rethrown unchanged, which
        // the JVM reports as a class initialization error for non-Error throwables.
        try {clojure.lang.Util.loadWithClass("/fundingcircle/jukebox/backend/cucumber", JukeCucumberRuntimeBackend.class);} catch (Throwable t){ throw rethrow(t); }
    }

    /**
     * The Clojure function receives only the two arguments, not the instance being built.
     */
    public JukeCucumberRuntimeBackend(cucumber.runtime.io.ResourceLoader resourceLoader, io.cucumber.stepexpression.TypeRegistry typeRegistry) {
        Object init = null;
        if(init__var.isBound())
            init = ((clojure.lang.IFn)(init__var.get()));

        // Element 0 of the result is read through RT.nth, so -init must return an indexable value
        // such as a vector; nothing from the result is stored on this object.
        if(init != null)
            clojure.lang.RT.nth(((clojure.lang.IFn)(init)).invoke(resourceLoader, typeRegistry), 0);
        else
            throw new UnsupportedOperationException("fundingcircle.jukebox.backend.cucumber/-init not defined");
    }

    /**
     * The function's result is unboxed as a Boolean, so returning nil or a non-Boolean fails with
     * an exception instead of meaning false.
     */
    public boolean equals(Object other){
        Object equals__ = null;
        if(equals__var.isBound())
            equals__ = ((clojure.lang.IFn)(equals__var.get()));

        if(equals__ != null)
            return (boolean)((clojure.lang.IFn)(equals__)).invoke(this, other);
        else
            return super.equals(other);
    }

    public String toString(){
        Object toString__ = null;
        if(toString__var.isBound())
            toString__ = ((clojure.lang.IFn)(toString__var.get()));

        if(toString__ != null)
            return (String)((clojure.lang.IFn)(toString__)).invoke(this);
        else
            return super.toString();
    }

    /**
     * The function's result must be a Number; intValue keeps only the low 32 bits, so a Long hash
     * is truncated.
     */
    public int hashCode(){
        Object hashCode__ = null;
        if(hashCode__var.isBound())
            hashCode__ = ((clojure.lang.IFn)(hashCode__var.get()));

        if(hashCode__ != null)
            return ((Number)((clojure.lang.IFn)(hashCode__)).invoke(this)).intValue();
        else
            return super.hashCode();
    }

    /**
     * The try wraps super.clone because it declares the checked CloneNotSupportedException;
     * rethrow lets it escape without a throws clause.
     */
    public Object clone(){
        try {Object clone__ = null;
            if(clone__var.isBound())
                clone__ = ((clojure.lang.IFn)(clone__var.get()));

            if(clone__ != null)
                return ((clojure.lang.IFn)(clone__)).invoke(this);
            else
                return super.clone();} catch (Throwable t){ throw rethrow(t); }
    }

    /**
     * The function receives this, the Glue, and the glue path list, and its return value is
     * ignored.
     */
    public void loadGlue(Glue glue, java.util.List gluePaths){
        Object loadGlue__ = null;
        if(loadGlue__var.isBound())
            loadGlue__ = ((clojure.lang.IFn)(loadGlue__var.get()));

        if(loadGlue__ != null)
            ((clojure.lang.IFn)(loadGlue__)).invoke(this, glue, gluePaths);
        else
            throw new UnsupportedOperationException("loadGlue (fundingcircle.jukebox.backend.cucumber/-loadGlue not defined?)");
    }

    /**
     * The world hooks pass only this, so any per-scenario state lives on the Clojure side.
     */
    public void buildWorld(){
        Object buildWorld__ = null;
        if(buildWorld__var.isBound())
            buildWorld__ = ((clojure.lang.IFn)(buildWorld__var.get()));

        if(buildWorld__ != null)
            ((clojure.lang.IFn)(buildWorld__)).invoke(this);
        else
            throw new UnsupportedOperationException("buildWorld (fundingcircle.jukebox.backend.cucumber/-buildWorld not defined?)");
    }

    public void disposeWorld(){
        Object disposeWorld__ = null;
        if(disposeWorld__var.isBound())
            disposeWorld__ = ((clojure.lang.IFn)(disposeWorld__var.get()));

        if(disposeWorld__ != null)
            ((clojure.lang.IFn)(disposeWorld__)).invoke(this);
        else
            throw new UnsupportedOperationException("disposeWorld (fundingcircle.jukebox.backend.cucumber/-disposeWorld not defined?)");
    }

    /**
     * The function's return value is cast to List, so it must return a java.util.List or nil.
     */
    public java.util.List getSnippet(gherkin.pickles.PickleStep step, String keyword, cucumber.runtime.snippets.FunctionNameGenerator generator){
        Object getSnippet__ = null;
        if(getSnippet__var.isBound())
            getSnippet__ = ((clojure.lang.IFn)(getSnippet__var.get()));

        if(getSnippet__ != null)
            return (java.util.List)((clojure.lang.IFn)(getSnippet__)).invoke(this, step, keyword, generator);
        else
            throw new UnsupportedOperationException("getSnippet (fundingcircle.jukebox.backend.cucumber/-getSnippet not defined?)");
    }

    /**
     * applyTo spreads the command-line strings as separate arguments; with no arguments RT.seq
     * yields nil and the function is called with none.
     */
    public static void main(String[] args){
        Object main__ = null;
        if(main__var.isBound())
            main__ = ((clojure.lang.IFn)(main__var.get()));

        if(main__ != null)
            ((clojure.lang.IFn)(main__)).applyTo(clojure.lang.RT.seq(args));
        else
            throw new UnsupportedOperationException("fundingcircle.jukebox.backend.cucumber/-main not defined");
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T{throw (T)x;}
}
