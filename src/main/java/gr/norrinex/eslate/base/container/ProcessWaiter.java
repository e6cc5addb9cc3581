package gr.norrinex.eslate.base.container;

/**
 * This thread waits for the compiler process to finish executing and returns afterwards.
 */
class ProcessWaiter implements Runnable
  { Process process;

    /**
     * Blocks until the process ends. An interrupt only prints a message and stops waiting.
     */
    public void run()
    { try
      { process.waitFor();
      }
      catch (InterruptedException e)
      { System.out.println("InterruptedException while compiling");
      }
    }

    public ProcessWaiter(Process process)
    { this.process = process;
    }
  }
