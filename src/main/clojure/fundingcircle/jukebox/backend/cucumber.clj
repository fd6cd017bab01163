(ns fundingcircle.jukebox.backend.cucumber
  "Cucumber backend that runs step definitions and hooks written as Clojure
  functions. cucumber.runtime.JukeCucumberRuntimeBackend delegates to the
  functions named after its methods."
  (:require [clojure.java.io :as io])
  (:import (cucumber.runtime HookDefinition StepDefinition)
           (cucumber.runtime.snippets Snippet SnippetGenerator)
           (io.cucumber.core.cli Main)
           (io.cucumber.stepexpression ExpressionArgumentMatcher StepExpressionFactory)
           (io.cucumber.tagexpressions TagExpressionParser)))

(def ^:private kept
  "The ResourceLoader and TypeRegistry that Cucumber handed to the constructor."
  (atom nil))

(def ^:private worlds
  "The world of the scenario that each backend is running."
  (atom {}))

(defn- update-world!
  "Calls `f` with the backend's world and `args`; what it returns is the world."
  [backend f & args]
  (let [world (apply f (get @worlds backend) args)]
    (swap! worlds assoc backend world)))

(defn- location [v]
  (let [{:keys [file line]} (meta v)]
    (str file ":" line)))

(defn- step-definition [backend factory v expression]
  (let [matcher (ExpressionArgumentMatcher. (.createExpression factory expression))]
    (reify StepDefinition
      (matchedArguments [_ step] (.argumentsFrom matcher step (make-array java.lang.reflect.Type 0)))
      (getLocation [_ _] (location v))
      (getParameterCount [_] nil)
      (execute [_ args] (apply update-world! backend @v args))
      (isDefinedAt [_ _] false)
      (getPattern [_] expression)
      (isScenarioScoped [_] false))))

(defn- hook-definition
  "`tags` is true for every scenario, or a tag expression."
  [backend v tags]
  (let [tag-expression (.parse (TagExpressionParser.) (if (string? tags) tags ""))]
    (reify HookDefinition
      (getLocation [_ _] (location v))
      (execute [_ scenario] (update-world! backend @v scenario))
      (matches [_ pickle-tags] (.evaluate tag-expression (mapv #(.getName %) pickle-tags)))
      (getOrder [_] 10000) ; the order Cucumber gives hooks by default
      (isScenarioScoped [_] false))))

(defn- load-glue-file
  "Loads a glue file and returns its path, which the vars it defines carry as :file."
  [resource]
  (let [path (str (.getPath resource))]
    (with-open [reader (io/reader (.getInputStream resource))]
      (clojure.lang.Compiler/load reader path (.getName (io/file path))))
    path))

(defn -init [resource-loader type-registry]
  (reset! kept {:resource-loader resource-loader :type-registry type-registry})
  [[] nil])

(defn -loadGlue [this glue glue-paths]
  (let [files (set (for [glue-path glue-paths
                         resource (.resources (:resource-loader @kept) glue-path ".clj")]
                     (load-glue-file resource)))
        factory (StepExpressionFactory. (:type-registry @kept))
        hooks {:cucumber/before #(.addBeforeHook glue %)
               :cucumber/after #(.addAfterHook glue %)
               :cucumber/before-step #(.addBeforeStepHook glue %)
               :cucumber/after-step #(.addAfterStepHook glue %)}]
    (doseq [ns (all-ns)
            v (vals (ns-publics ns))
            :let [m (meta v)]
            :when (files (:file m))]
      (when-let [expression (:cucumber/step m)]
        (.addStepDefinition glue (step-definition this factory v expression)))
      (doseq [[k add] hooks
              :let [tags (k m)]
              :when tags]
        (add (hook-definition this v tags))))))

(defn -buildWorld [this]
  (swap! worlds assoc this {}))

(defn -disposeWorld [this]
  (swap! worlds dissoc this))

(def ^:private snippet
  (reify Snippet
    (template [_]
      (str "(defn {2} '{':cucumber/step {1}'}' [world{3}]\n"
           "  ;; {4}\n"
           "  (throw (cucumber.api.PendingException.)))\n"))
    (tableHint [_] nil)
    (arguments [_ arguments]
      (apply str (map #(str " " %) (keys arguments))))
    (escapePattern [_ pattern]
      (pr-str pattern))))

(defn -getSnippet [this step keyword generator]
  (-> (SnippetGenerator. snippet (.parameterTypeRegistry (:type-registry @kept)))
      (.getSnippet step keyword generator)))

(defn -main [& args]
  (Main/main (into-array String args)))
